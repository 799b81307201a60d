/*
 * Feeds a RecyclerView with cards built from a list of CardItem objects, each showing the drawable
 * whose resource id the item supplies. onCreateViewHolder inflates the b01_cardlist row and wraps
 * it in the inner view holder. onBindViewHolder fills that holder for a position and hooks a
 * CardDetailsClickListener that receives this adapter and the bound item.
 */
package app.invite.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.common.util.helpers.ErrorLogger;
import video.designerme.engagementinvite.R;

public class DrawableCardAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount returns its current size on each call.
     */
    public List<CardItem> items;
    public Context context;

    public DrawableCardAdapter(Context context, List<CardItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup perent, int viewType){
        View v;
        v = LayoutInflater.from(perent.getContext()).inflate(R.layout.b01_cardlist, perent, false);
        return new DrawableCardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DrawableCardViewHolder cardViewHolder = (DrawableCardViewHolder) holder;

        // If loading the drawable or wiring the click fails, this row gets no new image or
        // listener, and the failure goes to the ErrorLogger report below instead of crashing the
        // list.
        try {
            CardItem item = items.get(position);
            cardViewHolder.thumbnail.setImageDrawable(context.getResources().getDrawable(item.getImageResId()));

            cardViewHolder.cardLayout.setOnClickListener(new CardDetailsClickListener(this, item));

        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            StringBuilder builder = new StringBuilder();
            ErrorLogger.appendLocation(stackTrace[0], builder, " Line:-");
            StringBuilder errorBuilder = ErrorLogger.appendError(stackTrace[0], builder, " Error:- ", e);
            ErrorLogger.appendLocation(stackTrace[0], errorBuilder, " Line:-");
            ErrorLogger.logError(stackTrace[0], errorBuilder, " Error:- ", e, "cmd");
        }


    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. It looks up the thumbnail and
     * the clickable card layout once per inflated row.
     */
    public class DrawableCardViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail;
        public LinearLayout cardLayout;

        public DrawableCardViewHolder(View itemView){
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.linearlycard);
        }
    }
}
