package com.dorteren.smartinsta.Activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.ActivityDescBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows a text page (terms, privacy): the extras "title" and "desc".
 */
public final class DescActivity extends AppCompatActivity {
    public ActivityDescBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra passes null, and TextView then shows empty text.
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.tvDesc.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapped by ViewPump, as on the other screens, so its interceptors apply to the inflated
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
