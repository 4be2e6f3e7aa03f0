// Thin stand-in for media3's AudioAttributes (private constructor) under its obfuscated name: the five values of that
// constructor (content type, flags, usage, allowed capture policy, spatialization behavior) go to the real builder.
package j0;

import androidx.media3.common.AudioAttributes;

public class e_2 {

    public final AudioAttributes attributes;

    public e_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.attributes = new AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy)
                .setSpatializationBehavior(spatializationBehavior)
                .build();
    }
}
