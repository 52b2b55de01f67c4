/*
 * Reads three encrypted string resources when it is constructed and stores their
 * SimpleCrypto.decrypt results, all made with the same fixed key, in public fields that callers
 * read directly.
 */
package com.selberio.android.connectivity;

import android.content.Context;
import android.content.res.Resources;

import com.selberio.android.connectivity.encryption.SimpleCrypto;

public class ServerInfo {
    Resources resources;
    public String wsURL;
    public String wsUsername;
    public String wsPassword;

    public ServerInfo(Context context) {
        this.resources = context.getResources();
        try {
            this.wsURL = SimpleCrypto.decrypt("DECRYPTION_KEY_PLACEHOLDER", this.resources.getString(R$string.wsURL));
            this.wsUsername = SimpleCrypto.decrypt("DECRYPTION_KEY_PLACEHOLDER", this.resources.getString(R$string.wsUsername));
            this.wsPassword = SimpleCrypto.decrypt("DECRYPTION_KEY_PLACEHOLDER", this.resources.getString(R$string.wsPassword));
        } catch (Exception e) {
            // Only the first failure is caught. Fields assigned before it keep their values, and
            // that field and any later ones stay null; if the username fails, for example, the
            // password is never attempted.
            e.printStackTrace();
        }
    }
}
