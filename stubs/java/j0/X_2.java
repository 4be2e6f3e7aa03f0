// Stand-in for media3's Player.Listener under the obfuscated name PlayerEventListener implements, with that class's
// obfuscated callback names. The callbacks the app uses are handed on from the real ones (playback state, player
// error, is-playing); the others are declared as PlayerEventListener overrides them and are not called.
package j0;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import java.util.List;

import l0.c_2;
import s0.l_2;

public interface X_2 extends Player.Listener {

    @Override
    default void onPlaybackStateChanged(int playbackState) {
        y(playbackState);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        F(new l_2(error));
    }

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        P(isPlaying);
    }

    void y(int playbackState);

    void F(l_2 error);

    void P(boolean isPlaying);

    void C(boolean value);

    void D(int first, int second);

    void G(u0_2 value);

    void H(I_2 mediaItem, int reason);

    void J(i0_2 value, int reason);

    void L(r0_2 value);

    void M(c_2 value);

    void O(N_2 value);

    void a(int value);

    void b(boolean value);

    void d(int value);

    void e(int value);

    void f(L value);

    void g(L value);

    void h(W_2 value);

    void i(l_2 error);

    void k(p0_2 value);

    void l(boolean value);

    void m();

    void n(boolean value);

    void o(T_2 value);

    void q(List value);

    void t(int value, boolean flag);

    void u(int value, boolean flag);

    void v(float value);

    void w(int reason, Y_2 oldPosition, Y_2 newPosition);

    void x(V_2 value);

    void z(e_2 audioAttributes);
}
