// Stand-in for Glide's SupportRequestManagerFragment, only printed by TaggedHolder (kind 0).
package app.ui.util;

import androidx.fragment.app.Fragment;

/**
 * Empty; Glide's holds a lifecycle and a request manager.
 */
public class HostFragment extends Fragment {
}
