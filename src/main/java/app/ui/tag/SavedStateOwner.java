/*
 * Owner type that supplies a StateRegistry besides its inherited contract.
 */
package app.ui.tag;

import androidx.lifecycle.native__2;

public interface SavedStateOwner extends native__2 {
	StateRegistry getSavedStateRegistry();
}
