package com.daltarix.fbstatuscaption;

import android.util.Log;
import android.widget.Toast;

public final class TokenFetchCallback implements n6.d_2<String> {
    public final Home home;

    public TokenFetchCallback(Home home)
    {
        this.home = home;
    }

    @Override
    public final void b(n6.i_2<String> task){

        if (!task.n()){
            System.out.println("Fetching FCM registration token failed");
            return;
        }

        String token = task.j();
        Log.d("tokenTag", token);


        String receivedToken = Home.prefs.getString("token", null);
        int receivedTokenTime = Home.prefs.getInt("tokenTime", 0);



        /**
         * Sends the token to the server when it differs from the stored one
         * or has not been sent yet.
         */
        if (receivedToken != null){
            if (!receivedToken.equals(token)){
                String receivedTokenPath = home.getString(R.string.receivedTokenUrl);

                q2.k_2 request = new q2.k_2( receivedTokenPath+token,
                        response -> {

                            Toast.makeText(home, "Token Received", Toast.LENGTH_SHORT).show();
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putInt("tokenTime", 1);
                            Home.prefsEditor.apply();
                            Home.prefsEditor = Home.prefs.edit();
                            Home.prefsEditor.putString("token", token);
                            Home.prefsEditor.apply();




                        }, error -> {
                    Toast.makeText(home, "Token Received error", Toast.LENGTH_SHORT).show();
                    Log.d("tokenComeError", token);
                });
                q2.m_2.a(home).a(request);

            }


        }

        if (receivedTokenTime == 0){
            String receivedTokenPath = home.getString(R.string.receivedTokenUrl);

            q2.k_2 request = new q2.k_2( receivedTokenPath+token,
                    response -> {

                        Toast.makeText(home, "Token Received", Toast.LENGTH_SHORT).show();
                        Home.prefsEditor = Home.prefs.edit();
                        Home.prefsEditor.putInt("tokenTime", 1);
                        Home.prefsEditor.apply();
                        Home.prefsEditor = Home.prefs.edit();
                        Home.prefsEditor.putString("token", token);
                        Home.prefsEditor.apply();




                    }, error -> {
                Toast.makeText(home, "Token Received error", Toast.LENGTH_SHORT).show();
                Log.d("tokenComeError", token);
            });

            q2.m_2.a(home).a(request);
        }
        System.out.println(token);

    }


}
