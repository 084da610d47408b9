/*
 * Keeps typed references to the views of the editor layout, so callers don't look them up by id
 * again. inflate builds the layout from LayoutIds.editorLayout, adds it to the parent if asked,
 * and passes the root to bind. bind looks up each required child and either builds the binding or
 * throws, naming the first id it could not find. All fields are final and are set once, in the
 * constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixtetix.editor.view.SymbolInputView;

import io.github.rosemoe.sora.widget.CodeEditor;

import app.binding.ViewFinder;
import app.res.IdRes;
import app.res.LayoutIds;

public final class EditorBinding {

  public final LinearLayout rootView;

  public final CodeEditor editor;

  public final TextView titleView;

  public final EditText searchInput;

  public final EditText commentInput;

  public final LinearLayout bottomBar;

  public final SymbolInputView symbolInput;

  public final MaterialToolbar toolbar;

  public EditorBinding(LinearLayout rootView, CodeEditor editor, TextView titleView,
      EditText searchInput, EditText commentInput, LinearLayout bottomBar,
      SymbolInputView symbolInput, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editor = editor;
    this.titleView = titleView;
    this.searchInput = searchInput;
    this.commentInput = commentInput;
    this.bottomBar = bottomBar;
    this.symbolInput = symbolInput;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout itself rather than the parent, which bind
    // needs for its cast. The layout is then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.editorLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditorBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns the layout detached, added to no view group.
    return inflate(inflater, null, false);
  }

  public static EditorBinding bind(View rootView) {
    // On the first missing view, id holds the resource id reported in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view. The method
    // returns from inside the block only when all seven views are found.
    missingId: {
      id = IdRes.editor;
      CodeEditor editor = ViewFinder.findView(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = IdRes.titleView;
      TextView titleView = ViewFinder.findView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.searchInput;
      EditText searchInput = ViewFinder.findView(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = IdRes.commentInput;
      EditText commentInput = ViewFinder.findView(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = IdRes.bottomBar;
      LinearLayout bottomBar = ViewFinder.findView(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = IdRes.symbolInput;
      SymbolInputView symbolInput = ViewFinder.findView(rootView, id);
      if (symbolInput == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      MaterialToolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new EditorBinding((LinearLayout) rootView, editor, titleView, searchInput,
          commentInput, bottomBar, symbolInput, toolbar);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a single missing view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
