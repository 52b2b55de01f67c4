// Not a stand-in: made the hex of src/main/res/values/server.xml, after the build, with: java -cp target/classes:target/test-classes stub.EncryptServerStrings https://crs.example/wsbookservice2/service.aspx marina_app crsdemo2024
package stub;

import com.selberio.android.connectivity.encryption.SimpleCrypto;

/** Prints SimpleCrypto.encrypt(the key ServerInfo names, arg) for each arg, one a line. */
public class EncryptServerStrings {
    public static void main(String[] args) throws Exception {
        CryptoProvider.install();
        for (String arg : args) System.out.println(SimpleCrypto.encrypt("DECRYPTION_KEY_PLACEHOLDER", arg));
    }
}
