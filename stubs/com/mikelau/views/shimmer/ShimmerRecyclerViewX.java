// Stand-in for ShimmerRecyclerViewX (not served here): while the shimmer is shown, the list is
// filled with rows of the demo layout; hiding it puts the real adapter back.
package com.mikelau.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerViewX extends RecyclerView {
    private static final int DEMO_ROWS = 10;
    private int demoLayout;
    private Adapter<?> realAdapter;
    private boolean shimmering;

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDemoLayoutReference(int layout) {
        demoLayout = layout;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        realAdapter = adapter;
        if (!shimmering) super.setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        return realAdapter;
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(demoLayout, parent, false);
                // Rows are only dimmed; the library animates a shimmer across its demo rows.
                row.setAlpha(0.3f);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return DEMO_ROWS;
            }
        });
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(realAdapter);
    }
}
