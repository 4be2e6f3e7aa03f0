// media3's DefaultExtractorsFactory (see Q0.m_2) under the name PlayerLiveActivity uses.
package allocation;

import Q0.m_2;

public class MediaAllocator extends m_2 {
}
