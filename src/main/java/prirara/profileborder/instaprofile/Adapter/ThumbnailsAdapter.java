/*
 * Feeds a RecyclerView with one row per ThumbnailEntry, inflating an item layout whose ImageView
 * shows the entry's bitmap. Each holder binds its thumbnail in its constructor, and
 * onBindViewHolder then picks an entry for the row, sets the bitmap and attaches a
 * ThumbnailClickListener that receives this adapter and the row's position. A few positions show
 * another index's bitmap. currentEffect is shared state, rewritten on every bind.
 */
package prirara.profileborder.instaprofile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import app.core.ThumbnailEntry;
import app.core.ThumbnailClickListener;

import prirara.profileborder.instaprofile.R;

public class ThumbnailsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so changes the caller makes to this list show up here once the adapter is
     * refreshed.
     */
    public List<ThumbnailEntry> effects;
    public ThumbnailListener listener;
    /**
     * Holds only the entry chosen by the latest bind, not the one the user selected.
     */
    public ThumbnailEntry currentEffect;

    public interface ThumbnailListener {
        void onStyleSelected(app.core.ImageStyle style);
    }

    /**
     * Only the list and the listener are stored; the context is not kept.
     */
    public ThumbnailsAdapter(Context context, List<ThumbnailEntry> effects, ThumbnailListener listener) {
        this.effects = effects;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.image_iv)
        public ImageView thumbnail;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the views through the generated _ViewBinding class, if one exists
            // Returns null when no generated binding class exists for MyViewHolder. In that case
            // nothing here assigns thumbnail.
            Constructor constructor = ButterKnife.findBindingConstructorForClass(MyViewHolder.class);
            if (constructor != null) {
                try {
                    constructor.newInstance(this, itemView);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unable to invoke " + constructor, e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Unable to invoke " + constructor, e);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so an IllegalStateException from the binding, such as
                    // a missing image_iv, reaches the caller as it was thrown.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException("Unable to create binding instance.", cause);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_effect, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myTypeViewHolder = (MyViewHolder) holder;
        // Some positions show the thumbnail of another effect
        if (position == 3) {
            currentEffect = effects.get(7);
        } else if (position == 5) {
            currentEffect = effects.get(9);
        } else if (position == 6) {
            currentEffect = effects.get(1);
        } else if (position == 11) {
            currentEffect = effects.get(4);
        } else {
            currentEffect = effects.get(position);
        }

        // thumbnail is read here, so the binding in the holder constructor must have set it.
        myTypeViewHolder.thumbnail.setImageBitmap(currentEffect.image);
        // The listener gets the unmapped position, so tapping row 3 reports 3 even though it shows
        // entry 7's bitmap.
        myTypeViewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // One row per entry, so positions run from 0 to size minus 1.
        return effects.size();
    }





}
