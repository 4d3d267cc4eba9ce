/*
 * Shows the login screen: a name field filled in on create, and a button that passes the typed
 * name to LoginPresenter. The presenter runs the server exchange and calls navigateToMain when the
 * server replies with success. The presenter is created and started in onCreate and stopped in
 * onDestroy.
 */
package ixtenix.singam.fencify.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.main.MainActivity;

public class LoginActivity extends AppCompatActivity implements LoginContract.LoginView {

    LoginPresenter presenter;
    ImageButton loginButton;
    EditText messageText;

    /**
     * Acts only on API 21 and above. The translucent flag is cleared and the bar-background flag
     * added because setStatusBarColor has no visible effect without them. Color.parseColor throws
     * IllegalArgumentException for a malformed string.
     */
    private void setStatusBarColor(String colour) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(colour));
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setStatusBarColor("#FFFFFF");

        presenter = new LoginPresenter(this);
        presenter.start();

        loginButton = findViewById(R.id.login_button);
        messageText  = findViewById(R.id.message_text);

        messageText.setText(com.d.a.a.a_2.a("name", ""));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.submitName(messageText.getText().toString());


            }
        });
    }

    @Override
    protected void onDestroy() {

        // Stopping swaps the presenter's listeners for no-ops, so replies that arrive after this
        // do nothing.
        presenter.stop();

        super.onDestroy();
    }
}
