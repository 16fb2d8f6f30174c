// Stand-in for AppIntro (not served here): shows the added slides one at a time, with Skip, Next
// and Done buttons, and calls onSkipPressed or onDonePressed with the slide shown.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private FrameLayout container;
    private Button skip;
    private Button next;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        skip = addButton(buttons, "Skip", v -> onSkipPressed(getCurrentSlide()));
        // Next only moves forward: slides change here by fragment replacement, with no swiping or
        // going back, unlike the library's pager, which the user can swipe.
        next = addButton(buttons, "Next", v -> showSlide(current + 1));
        done = addButton(buttons, "Done", v -> onDonePressed(getCurrentSlide()));
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        return button;
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commit();
        updateButtons();
    }

    private void updateButtons() {
        boolean last = current == slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public Fragment getCurrentSlide() {
        return current < 0 ? null : slides.get(current);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (current < 0) showSlide(0);
        else updateButtons();
    }

    public void setSkipText(CharSequence text) {
        skip.setText(text);
    }

    public void setDoneText(CharSequence text) {
        done.setText(text);
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
