/*
 * Subscribes the owner's lifecycle observer to an attaching fragment, but only when that
 * fragment's tag is in the owner's set of restored tags still awaiting attach.
 */
package app.res2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class ChildFragmentAttachCallback(
    private val owner: DialogFragmentNavigator
) : FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        // Removing the tag means each stored entry triggers at most one subscription.
        if (owner.restoredTagsAwaitingAttach.remove(fragment.tag)) {
            fragment.lifecycle.addObserver(owner.observer)
        }
    }
}
