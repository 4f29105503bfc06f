package com.dorteren.smartinsta.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.dialog.LoadingDialog;
import app.listeners.EditProfileLoadCallback;
import app.listeners.ProfileClickListener;
import databinding.EditProfileBinding;

/**
 * Edits the user's name and family: the profile is loaded into the fields, and the save button
 * sends them (ProfileClickListener case 0).
 */
public final class EditProfileActivity extends AppCompatActivity {
    public EditProfileBinding binding;
    public LoadingDialog loadingDialog;
    public PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsStore(this);
        loadingDialog = new LoadingDialog(this);
        binding.saveButton.setOnClickListener(new ProfileClickListener(this, 0));

        // Shown before the profile request is sent. The fields stay empty until
        // EditProfileLoadCallback receives the answer.
        loadingDialog.show();
        // The client is shared, so whichever screen builds it first sets the base URL used here.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://backend.example");
        }
        ApiService apiService = ApiClient.retrofit.create(ApiService.class);
        apiService.getProfile("/api/user/profile", prefs.getUserToken()).enqueue(new EditProfileLoadCallback(this));
    }
}
