/*
 * Launch screen that sets its layout and then forwards straight to Home.
 */
package com.daltarix.fbstatuscaption;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView splash = findViewById(R.id.splashImage);
        TextView appName = findViewById(R.id.app_name);

        // Even with a 0 ms delay, the posted runnable runs after onCreate returns; finish removes
        // Splash, so going back from Home does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, Home.class);
                startActivity(intent);
                finish();
            }

        },0);

    }
}
