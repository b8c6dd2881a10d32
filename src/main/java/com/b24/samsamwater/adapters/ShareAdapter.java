/*
 * Backs a RecyclerView of share targets, each a label and an icon taken from parallel arrays. Each
 * item gets a click handler chosen by its adapter position. Position 0 hashes each signing
 * certificate of the app package with SHA, Base64-encodes the digest, logs it and shows it in a
 * toast. Position 4 sends a plain-text message through a specific messaging app's package,
 * carrying a title, an image link and two values from MyConstant. Clicks at any other position do
 * nothing.
 */
package com.b24.samsamwater.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b24.samsamwater.R;
import com.b24.samsamwater.ShareActivity;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.facebook.FacebookSdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Grid of share targets. names[i] and imageIds[i] describe item i. names sets the item count, so
 * imageIds must be at least as long or binding throws ArrayIndexOutOfBoundsException.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    /**
     * Held as an Activity so it can start activities and host the dialog. The constructor accepts
     * only a ShareActivity.
     */
    private Activity mContext;
    private final String[] names;
    private final int[] imageIds;
    /**
     * Stores the caller's arrays themselves, not copies, so later changes to them appear on the
     * next bind.
     */
    public ShareAdapter(ShareActivity context, String[] names, int[] imageId) {
        super();
        this.mContext = context;
        this.imageIds = imageId;
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the item's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtView_share.setText(names[position]);
        holder.imgView_share.setImageResource(imageIds[position]);
        // A fresh listener is set on every bind and captures the bound position. It stays tied to
        // that position until the holder is rebound.
        holder.layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // Logs and shows the app's signing key hash
                    try {
                        // GET_SIGNATURES fills info.signatures, and each certificate is hashed
                        // separately. Base64.DEFAULT output ends with a newline.
                        PackageInfo info = mContext.getPackageManager().getPackageInfo("com.b24.samsamwater",
                                PackageManager.GET_SIGNATURES);
                        for (Signature signature : info.signatures) {
                            MessageDigest md = MessageDigest.getInstance("SHA");
                            md.update(signature.toByteArray());
                            String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                            Log.e("MY KEY HASH:", sign);
                            // The toast uses the Facebook SDK's application context, so the SDK
                            // must already be initialised when this runs.
                            Toast.makeText(FacebookSdk.getApplicationContext(), sign, Toast.LENGTH_LONG).show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {

                    } catch (NoSuchAlgorithmException e) {

                    }
                } else if (position == 4) {
                    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setPackage("com.whatsapp");
                    String boldName = "<b>Rainwater Harvesting Tool</b>";
                    // The concatenation below turns this Spanned into a string with toString, so
                    // the message carries the text without the bold span.
                    Spanned conBold = Html.fromHtml( boldName);

                    // Empty MyConstant values print as nothing after "is ".
                    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, conBold + " \n" +
                            "http://www.harvest-tool.example/img/" + "logo.png" +"\n"+"PolygonRoofArea is "+ MyConstant.polygonRoofArea+"\n"+"Total water Demand is " + MyConstant.totalWaterDemand);
                    whatsAppIntent.setType("text/plain");
                    whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If nothing in that package handles the send intent, the exception is caught
                    // and a dialog is shown instead of the app crashing.
                    try {
                        mContext.startActivity(whatsAppIntent);
                    } catch (ActivityNotFoundException ex) {
                        String dialogmsg = "Whatsapp have not been installed.";
                        MyApplication.customDialog(mContext, dialogmsg);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
    return names.length;
}

/**
 * A non-static inner class, so each holder keeps a reference to its adapter. It looks up its three
 * views once, so binding never calls findViewById.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    TextView txtView_share;
    ImageView imgView_share;
    RelativeLayout layout_share;
    public ViewHolder(View itemView) {
        super(itemView);
        layout_share = (RelativeLayout)itemView.findViewById(R.id.layout_share);
        imgView_share= (ImageView) itemView.findViewById(R.id.imgView_share);
        txtView_share = (TextView) itemView.findViewById(R.id.txtView_share);
    }
  }
}
