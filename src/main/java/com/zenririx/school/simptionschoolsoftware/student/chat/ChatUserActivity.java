// Chat list screen: classmates (Chat_Student) and teachers (Chat_Teacher) as two tabs; home, profile and ChatActivity open it.
package com.zenririx.school.simptionschoolsoftware.student.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

public class ChatUserActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("Chat", new Fragment[]{new Chat_Student(), new Chat_Teacher()}, new String[]{"Students", "Teachers"});
    }

    @Override
    public void onBackPressed() {
        // ChatActivity opens this list again on back, so back from here goes home.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }
}
