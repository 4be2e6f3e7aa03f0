// Stand-in for an empty Guava constant that PlayerLocalActivity reads into an unused local.
package collect;

import com.google.common.collect.ImmutableMap;

public final class PlaybackSpec {

    public final ImmutableMap<String, Object> values = ImmutableMap.of();
}
