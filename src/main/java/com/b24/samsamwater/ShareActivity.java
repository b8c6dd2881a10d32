/*
 * Builds the share screen: a three-column RecyclerView fed by ShareAdapter with the name and icon
 * arrays. Up and the back key both close it with the backward slide.
 */
package com.b24.samsamwater;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.b24.samsamwater.adapters.ShareAdapter;

/**
 * A grid of share targets. ShareAdapter acts on Facebook (item 0) and WhatsApp (item 4) by their
 * position, so the order of these arrays matters.
 */
public class ShareActivity extends AppCompatActivity {
    /**
     * Parallel to icons: entry i of each array describes one grid cell, so both arrays must keep
     * the same length and order. Five entries fill one row of three and a second row of two.
     */
    private static final String[] names = {"Facebook", "Twitter", "LinkedIn", "Email", "WhatsApp"};
    private static final int[] icons = {R.drawable.ic_facebook, R.drawable.ic_twitter, R.drawable.ic_linkedin,
            R.drawable.ic_email, R.drawable.ic_whatsapp};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView_share = (RecyclerView) findViewById(R.id.recyclerView_share);
        // With three columns, item 4 (WhatsApp) lands in the second cell of the second row.
        recyclerView_share.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_share.setAdapter(new ShareAdapter(this, names, icons));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
