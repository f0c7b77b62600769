/*
 * Feeds a ViewPager one ImageView per ImageModel, built on demand from the drawable of the model
 * at that position and removed from the pager again when the pager lets that page go.
 */
package surah.quraish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Shows one ImageModel a page, in list order.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final ArrayList<ImageModel> imageModelArrayList;
    private final Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so getCount and each new page read
     * whatever the list holds at that moment.
     */
    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageModelArrayList.get(position).getImage_drawable());
        view.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the very ImageView that instantiateItem added to the pager, so
        // identity is the whole match.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
