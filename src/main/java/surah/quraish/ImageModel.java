package surah.quraish;

/**
 * One page of the reading screen, holding a drawable resource id.
 */
public class ImageModel {

    /**
     * A drawable resource id; 0 until it is set.
     */
    private int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
