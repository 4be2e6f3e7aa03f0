// media3's AudioAttributes (see j0.e_2) under the name the decompiled players use.
package media;

import j0.e_2;

public class AudioAttributesConfig extends e_2 {

    public AudioAttributesConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        super(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }
}
