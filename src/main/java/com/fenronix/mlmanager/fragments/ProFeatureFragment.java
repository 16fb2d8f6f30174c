/*
 * Shows one feature card with an optional image and a description. newInstance stores both in the
 * fragment arguments, and they are read back when the view is created. onCreateView inflates the
 * layout, binds the two view fields, and only then fills them from the arguments.
 */
package com.fenronix.mlmanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronix.mlmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProFeatureFragment extends Fragment {
    private static String imageKey = "proFeature_img";
    private static String descriptionKey = "proFeature_desc";

    @BindView(R.id.imgFeature) CircleImageView imgFeature;
    @BindView(R.id.tvDescription) TextView tvDescription;

    /**
     * A null img leaves the image key unset, so populateViews later reads 0 for it and hides the
     * image.
     */
    public static ProFeatureFragment newInstance(Integer img, String description) {
        ProFeatureFragment fragment = new ProFeatureFragment();

        Bundle args = new Bundle();
        if (img != null)
            args.putInt(imageKey, img);
        args.putString(descriptionKey, description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_pro_feature, container, false);
        ButterKnife.bind(this, fragmentView);
        populateViews();
        return fragmentView;
    }

    private void populateViews() {
        // Without arguments or an attached context nothing is filled, and both views keep what the
        // layout gives them.
        if (getArguments() != null && this.getContext() != null) {
            if (this.getArguments().getInt(imageKey, 0) != 0) {
                this.imgFeature.setImageDrawable(ContextCompat.getDrawable(this.getContext(), this.getArguments().getInt(
                        imageKey, R.drawable.pro_feature_backup)));
            } else {
                this.imgFeature.setVisibility(View.GONE);
            }
            // Bundle.getString returns the default for a missing or null value, so
            // newInstance(img, null) shows the pro_feature_description string.
            this.tvDescription.setText(this.getArguments().getString(descriptionKey, this.getString(R.string.pro_feature_description)));
        }
    }
}
