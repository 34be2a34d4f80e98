/*
 * Shows the space1 picture in the sea_animation view until the play button is tapped, then clears
 * it and runs the stars frame animation as that view's background.
 */
package com.talritix.videprojector;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Third projector screen, in Earth's shape: a still picture that switches to a frame animation on
 * play.
 */
public class SecondActivity extends Activity {
	ImageView sea_anim;
    ImageView projector;
    Button play;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

        sea_anim=findViewById(R.id.sea_animation);
        sea_anim.setImageResource(R.mipmap.space1);
        projector = findViewById(R.id.projector);
        play = findViewById(R.id.play);

		play.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                animation();

            }
        });
	}
	public void animation()
    {

        projector.setClickable(false);
        // The image is drawn over the background, so it must be cleared or it would hide the
        // animation.
        sea_anim.setImageBitmap(null);
        sea_anim.setClickable(false);
        sea_anim.setBackgroundResource(R.drawable.stars);
        // The cast holds only if stars is a frame-animation drawable; any other kind throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) sea_anim.getBackground();
        frameAnimation.start();
    }
}
