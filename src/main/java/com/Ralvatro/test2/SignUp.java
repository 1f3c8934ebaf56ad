/*
 * Creates the device's one account. It refuses the form while any of the four fields is empty,
 * then stores the password as a salted hash and the email, question and answer as typed, and
 * finally marks the device signed up. hash and matches are also used by ChangePassword: matches
 * takes the salt back out of the stored value and re-derives the hash with it.
 */
package com.Ralvatro.test2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.aditya.filebrowser.utils.AssortedUtils;
import com.aditya.filebrowser.utils.UIUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SignUp extends AppCompatActivity implements View.OnClickListener{

    EditText[] fields;
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_layout);
        mContext = this;
        // The field order must match keys in onClick, because fields[i] is saved under keys[i] and
        // index 0 is the one that gets hashed.
        fields = new EditText[]{findViewById(R.id.signupPass), findViewById(R.id.signupEmail),
                findViewById(R.id.signupQuestion), findViewById(R.id.signupAnswer)};
        findViewById(R.id.btnSignUp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String[] keys = {Constants.PASSWORD, Constants.EMAIL, Constants.PASSRESETQUESTION, Constants.PASSRESETANSWER};
        for (EditText field : fields) {
            // Every field is checked before anything is written, so a form with one empty field
            // stores nothing at all.
            if (field.getText().toString().equals("")) {
                UIUtils.ShowToast("All Fields Are Required!", mContext);
                return;
            }
        }
        for (int i = 0; i < keys.length; i++) {
            String value = fields[i].getText().toString();
            AssortedUtils.SavePrefs(keys[i], i == 0 ? hash(value, null) : value, mContext);
        }
        // SIGNEDUP is written only after all four values have been saved.
        AssortedUtils.SavePrefs(Constants.SIGNEDUP, "true", mContext);
        finish();
    }

    // The password is stored as "salt:PBKDF2 hash"; null makes a new salt.
    static String hash(String password, String salt) {
        // The salt is the decimal text of a random long, such as "-4711". It never contains ':',
        // so matches can split on the first colon and recover it whole.
        if (salt == null) salt = "" + new SecureRandom().nextLong();
        try {
            // The key comes from 10000 rounds of HMAC-SHA1 and is 160 bits long. BigInteger with
            // sign 1 turns it into unsigned hex, which drops leading zero digits. hash and matches
            // format the key the same way, so the comparison is unaffected.
            return salt + ":" + new BigInteger(1, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 160)).getEncoded()).toString(16);
        } catch (Exception e) {
            // Checked crypto exceptions, such as an unknown algorithm, are rethrown unchecked, so
            // callers need no try block.
            throw new RuntimeException(e);
        }
    }

    static boolean matches(String password, Context context) {
        String stored = AssortedUtils.GetPrefs(Constants.PASSWORD, context);
        // For example, with a stored value of "123:ab…" the typed password is hashed again with
        // salt "123", and the whole "salt:hash" string must be equal.
        return hash(password, stored.split(":")[0]).equals(stored);
    }
}
