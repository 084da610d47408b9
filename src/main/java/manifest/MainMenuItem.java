/*
 * Describes one menu list entry as an optional icon resource, an optional title resource and a
 * position, and supplies the layout, view type and view holder that the list adapter uses to show
 * it. MainMenuViewHolder looks up its icon and title views once when it is created. It fills them
 * from the item's resource ids in updatePayload and clears them again in unbind.
 */
package manifest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetix.apkeditor.R;

import java.util.List;

import listadapter.ItemListAdapter;

public class MainMenuItem extends listitems.BaseListItem<MainMenuItem.MainMenuViewHolder> {
    /**
     * Icon and title are nullable resource ids, and a null one leaves its view as it was when the
     * holder binds.
     */
    public Integer iconRes;
    public Integer titleRes;
    public int position;

    public MainMenuItem(int position, Integer iconRes, Integer titleRes) {
        this.position = position;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    @Override
    public MainMenuViewHolder createViewHolder(View v) {
        return new MainMenuViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_list_item;
    }

    @Override
    public int getType() {
        // The container id doubles as the view type, so every MainMenuItem instance reports the
        // same type and shares one layout.
        return R.id.main_menu_container;
    }

    public final Integer getIconRes() {
        return iconRes;
    }

    public final void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public final Integer getTitleRes() {
        return titleRes;
    }

    public final void setTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
    }

    public final int getPosition() {
        return position;
    }

    public static final class MainMenuViewHolder extends ItemListAdapter.ViewHolder<MainMenuItem> {
        public ImageView iconView;
        public TextView titleView;

        public MainMenuViewHolder(View view) {
            super(view);
            // The views are found once here, so binding only sets content and does not search the
            // layout again.
            View found = view.findViewById(R.id.menu_icon);
            iconView = ((ImageView) found);
            found = view.findViewById(R.id.menu_title);
            titleView = ((TextView) found);
        }

        @Override
        public void unbind(MainMenuItem item) {
            // Unbinding clears the views; the item's resources are kept for the next bind.
            iconView.setImageDrawable(null);
            titleView.setText(null);
        }

        @Override
        public void updatePayload(MainMenuItem item, List<?> payloads) {
            Number res;

            // payloads is not read: the icon and title are both set from the item's current
            // resource ids on every call.
            res = item.getIconRes();

            if (res != null) {
                int it = res.intValue();
                
                iconView.setImageResource(it);
            }

            res = item.getTitleRes();

            if (res != null) {
                int it = res.intValue();

                titleView.setText(it);
            }

        }
    }
}
