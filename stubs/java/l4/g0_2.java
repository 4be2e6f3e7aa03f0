// Stand-in for Guava's empty ImmutableList (C) under the minified name the decompiled download player uses.
package l4;

import androidx.media3.session.CommandButton;

import com.google.common.collect.ImmutableList;

public final class g0_2 {

    public static final ImmutableList<CommandButton> C = ImmutableList.of();
}
