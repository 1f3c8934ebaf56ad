/*
 * Login screen that reads the "signedup" preference and either sends the user to SignUp or checks
 * the typed password through SignUp.matches. One click handler serves the login button and three
 * links. Each path is gated on the same preference, so no password screen opens before an account
 * exists. A correct password starts Welcome in a fresh task and closes this screen; a wrong one
 * shows a modal alert.
 */
package com.Ralvatro.test2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aditya.filebrowser.utils.AssortedUtils;
import com.aditya.filebrowser.utils.UIUtils;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Login extends AppCompatActivity implements View.OnClickListener{

    TextView changePass, signUp, forgotPass, enterPass;
    EditText loginPass;
    Context mContext;
    Toolbar toolbar;
    AdView adView;



    /**
     * The typeface is loaded from assets once and shared by the labels. The login button is kept
     * local because onClick only needs its id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        toolbar = findViewById(R.id.tool_bar);
        loginPass = findViewById(R.id.loginpasset);
        enterPass = findViewById(R.id.enterPass);

        setSupportActionBar(toolbar);

        mContext = this;
        Typeface tf = Typeface.createFromAsset(getAssets(), Constants.FONT);
        enterPass.setTypeface(tf);
        changePass = findViewById(R.id.Changepass_link);
        signUp = findViewById(R.id.signup);
        forgotPass = findViewById(R.id.forgotPassword);

        changePass.setTypeface(tf);

        final BootstrapButton  btn = findViewById(R.id.btnLogin);
        btn.setOnClickListener(this);
        changePass.setOnClickListener(this);
        signUp.setOnClickListener(this);
        signUp.setTypeface(tf);
        forgotPass.setOnClickListener(this);
        forgotPass.setTypeface(tf);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. An empty "signedup" preference means no account has
        // been stored yet, so login, change-password and forgot-password all fall back to SignUp.
        switch(v.getId()) {
            case R.id.btnLogin:
                if(AssortedUtils.GetPrefs("signedup", mContext).equals("")){
                    Intent i = new Intent(getApplicationContext(), SignUp.class);
                    startActivity(i);

                }else {
                    // SignUp.matches gets the raw typed text, and its result alone decides between
                    // opening Welcome and showing the alert.
                    if (SignUp.matches(loginPass.getText().toString(), mContext)) {
                        Intent in = new Intent(mContext, Welcome.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // Welcome cannot return here; finish() also removes this activity.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(in);
                        finish();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        // Not cancelable, so the alert closes only through its OK button.
                        builder.setMessage("Invalid Password!.\nEnter the Correct Password!")
                                .setCancelable(false).setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }
                        );
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                break;

            case R.id.Changepass_link:
                if(AssortedUtils.GetPrefs("signedup", mContext).equals("")){
                    Intent i = new Intent(getApplicationContext(), SignUp.class);
                    startActivity(i);

                }else {
                    Intent i = new Intent(getApplicationContext(), ChangePassword.class);
                    startActivity(i);
                }
                break;

            case R.id.forgotPassword:
                if(AssortedUtils.GetPrefs("signedup", mContext).equals("")){
                    Intent i = new Intent(getApplicationContext(), SignUp.class);
                    startActivity(i);

                }else {
                    Intent i = new Intent(getApplicationContext(), ForgotPassword.class);
                    startActivity(i);
                }
                break;

            case R.id.signup:
                // Only the exact value "true" blocks a second sign-up; any other stored value
                // opens SignUp again.
                if(AssortedUtils.GetPrefs("signedup", mContext).equals("true")){
                    UIUtils.ShowToast("Already Signed Up. Only 1 SignUp Per Device Allowed!", mContext);

                }else {
                    Intent i = new Intent(getApplicationContext(), SignUp.class);
                    startActivity(i);
                }
                break;

        }
    }
}
