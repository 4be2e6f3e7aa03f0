// Thin stand-in for media3's DefaultExtractorsFactory (a final class) under its obfuscated name; hands on to it.
package Q0;

import android.net.Uri;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public class m_2 implements ExtractorsFactory {

    public final DefaultExtractorsFactory factory;

    public m_2() {
        this(new DefaultExtractorsFactory());
    }

    /** Hands on to the factory given. */
    public m_2(DefaultExtractorsFactory factory) {
        this.factory = factory;
    }

    @Override
    public Extractor[] createExtractors() {
        return factory.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors(uri, responseHeaders);
    }
}
