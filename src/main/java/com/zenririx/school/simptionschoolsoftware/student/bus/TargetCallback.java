// A Picasso load callback that hands the target ImageView to onSuccess / onError.
package com.zenririx.school.simptionschoolsoftware.student.bus;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * The class keeps the ImageView given at construction and forwards Picasso's no-argument callbacks
 * to the abstract overloads with that view. This lets subclasses act on the exact view that
 * finished loading.
 */
public abstract class TargetCallback implements Callback {
    private final ImageView imageView;

    public TargetCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    public abstract void onSuccess(ImageView imageView);

    public abstract void onError(ImageView imageView);

    @Override
    public void onSuccess() {
        onSuccess(imageView);
    }

    @Override
    public void onError() {
        onError(imageView);
    }
}
