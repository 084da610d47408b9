package app.ui.tag;

/**
 * The saved-state registry that a SavedStateOwner hands out.
 */
public class StateRegistry {
}
