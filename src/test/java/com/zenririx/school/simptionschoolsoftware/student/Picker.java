package com.zenririx.school.simptionschoolsoftware.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** What the gallery or the camera gives back to a screen that asked for a picture or a video. */
public final class Picker {

    private Picker() {
    }

    /** Answers the picker the screen started with a small PNG from the media store. */
    public static void image(Activity screen) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        answer(screen, picked);
    }

    /** Answers the picker (or camera) the screen started with that content. */
    public static void answer(Activity screen, Uri content) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(content));
    }
}
