/*
 * Binds the edit-profile layout, rooted at a LinearLayout, to fields for the name, family and
 * mobile inputs and the save button. inflate creates the layout and passes it to bind, and the
 * constructor looks each view up once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.mediakha.R;

/**
 * View binding of activity_edit_profile.
 */
public final class EditProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText nameInput;
    public final EditText familyInput;
    public final EditText mobileInput;
    public final Button saveButton;

    /**
     * findViewById does no check here, so an id absent from the layout leaves its field null
     * instead of failing when the binding is made.
     */
    private EditProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        nameInput = rootView.findViewById(R.id.name_input);
        familyInput = rootView.findViewById(R.id.family_input);
        mobileInput = rootView.findViewById(R.id.mobile_input);
        saveButton = rootView.findViewById(R.id.save_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditProfileBinding bind(View rootView) {
        return new EditProfileBinding((LinearLayout) rootView);
    }
}
