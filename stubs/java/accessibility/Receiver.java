// Stand-in for androidx ProfileInstaller.DiagnosticsCallback under the member names TaggedHolder uses; the real
// callback methods hand on to them.
package accessibility;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

public interface Receiver extends ProfileInstaller.DiagnosticsCallback {

    void onResult(int resultCode, Serializable data);

    void logCompressedDiagnostic();

    @Override
    default void onResultReceived(int code, Object data) {
        onResult(code, (Serializable) data);
    }

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) {
            logCompressedDiagnostic();
        }
    }
}
