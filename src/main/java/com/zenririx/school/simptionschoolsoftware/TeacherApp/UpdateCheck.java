/*
 * A dialog shown over the given Activity with an update layout; its button opens the URI held in
 * the send_to string resource through an ACTION_VIEW intent.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zenririx.school.simptionschoolsoftware.R;

public class UpdateCheck extends Dialog {

    /**
     * The Activity passed to the constructor is kept here because it both reads the string
     * resource and starts the intent.
     */
    public Activity c;
    public UpdateCheck(@NonNull Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_update_check);
        final Button button=(Button)findViewById(R.id.update);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no installed app can handle this URI, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                final Uri uri=Uri.parse(c.getString(R.string.send_to));
                final Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                c.startActivity(intent);
            }
        });

    }

}
