// media3's DefaultExtractorsFactory (see Q0.m_2) under the name PlayerSingleURLActivity uses; NetworkUtils.createAllocator
// gives one, which the live player takes as its MediaAllocator.
package extractor;

import allocation.MediaAllocator;

public class Allocator extends MediaAllocator {
}
