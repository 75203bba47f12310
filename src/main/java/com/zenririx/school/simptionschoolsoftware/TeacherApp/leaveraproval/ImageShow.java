package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;

public class ImageShow extends AppCompatActivity {
    PhotoView urlimg;
String imagetype="";
    static String imageurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_image_show);
        Intent intent =getIntent();
       imageurl =intent.getStringExtra("imageurl");

        urlimg = findViewById(R.id.showiamge);

        Log.e("url=>>",imageurl);
        // The "imageurl" extra holds Base64 image data, not a URL. If BitmapFactory cannot decode
        // the bytes it returns null, and the view is left without an image.
        byte[] imageAsBytes = Base64.decode(imageurl.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        urlimg.setImageBitmap(bitmap);
    }
}
