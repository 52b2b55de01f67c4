// Stand-in for the "Crypto" SecureRandom provider of older Android platforms: SHA1PRNG handed on to the JDK's own.
package stub;

import java.security.Provider;
import java.security.Security;

public class CryptoProvider extends Provider {
    @SuppressWarnings("deprecation")
    CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG stand-in");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
    }

    public static synchronized void install() {
        if (Security.getProvider("Crypto") == null) Security.addProvider(new CryptoProvider());
    }
}
