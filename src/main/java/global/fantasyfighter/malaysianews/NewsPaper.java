/*
 * Newspaper model holding names, a drawable id, category and link arrays and a universal key, made
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel writes three ints, three
 * strings and then every category and link. The Parcel constructor reads them back in the same
 * order, using the two stored counts to know how many strings each array has. Equality and hashing
 * depend only on universal.
 */
package global.fantasyfighter.malaysianews;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/*
This model implements Parcelable
 */
public class NewsPaper<T> implements Parcelable {
    private static final String TAG = "Newspaper";

    private String name;
    private String chineseName;
    private int drawableId;
    private String[] categories;
    private String[] links;
    private String universal;


    /**
     * These counts are set at construction and by setCategories and setLinks. The parcel reader
     * uses them to know how many strings follow.
     */
    private int lengthOfCategories;
    private int lengthOfLinks;

    /**
     * The arrays are stored as given, not copied; a null array throws NullPointerException when
     * its length is read.
     */
    public NewsPaper(final String name, final String chineseName, final int drawableId, final String[] categories, final String[] links, final String universal) {
        this.name = name;
        this.chineseName = chineseName;
        this.drawableId = drawableId;
        this.categories = categories;
        this.lengthOfCategories = categories.length;
        this.links = links;
        this.lengthOfLinks = links.length;
        this.universal = universal;
    }


    public void setCategories(String[] categories) {
        this.categories = categories;
        this.lengthOfCategories = categories.length;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setLinks(String[] links) {
        this.links = links;
        this.lengthOfLinks = links.length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String[] getCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Log.d(TAG, "writeToParcel");
        // The order of these writes is the parcel layout; the Parcel constructor must read in
        // exactly this order, or every later field comes back shifted.
        dest.writeInt(this.drawableId);
        dest.writeInt(this.lengthOfCategories);
        dest.writeInt(this.lengthOfLinks);
        dest.writeString(this.chineseName);
        dest.writeString(this.name);
        dest.writeString(this.universal);
        // Writes one string per element, so the count written above must equal the array length,
        // which the constructor and setters keep in step.
        for (String s:this.categories) {
            dest.writeString(s);
        }

        for (String link : links) {
            dest.writeString(link);
        }
    }

    /**
     * Rebuilds an object written by writeToParcel; e.g. counts 2 and 3 mean two category strings
     * and then three link strings follow the three header strings.
     */
    public NewsPaper(Parcel in) {
        this.drawableId = in.readInt();
        this.lengthOfCategories = in.readInt();
        this.lengthOfLinks = in.readInt();
        this.chineseName = in.readString();
        this.name = in.readString();
        this.universal = in.readString();

        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < this.lengthOfCategories; i++) {
            stringList.add(in.readString());
        }

        this.categories = stringList.toArray(new String[stringList.size()]);

        List<String> stringList1 = new ArrayList<String>();
        for (int i = 0; i < this.lengthOfLinks; i++) {
            stringList1.add(in.readString());
        }

        this.links = stringList1.toArray(new String[stringList1.size()]);


    }


    /**
     * Lets Android recreate instances from a parcel; newArray only allocates an array of nulls.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NewsPaper createFromParcel(Parcel source) {
            return new NewsPaper(source);
        }

        @Override
        public NewsPaper[] newArray(int size) {
            return new NewsPaper[size];
        }
    };

    /**
     * Returns a new array with a followed by b, e.g. {"x"} and {"y","z"} give {"x","y","z"};
     * neither input changes and no field is used.
     */
    public String[] concat(String[] a, String[] b) {
        int aLen = a.length;
        int bLen = b.length;
        String[] c= new String[aLen+bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    public String[] getLinks() {
        return links;
    }

    public String getUniversal() {
        return universal;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof  NewsPaper) {
            NewsPaper newspaper = (NewsPaper) object;
            // Two papers are equal when their universal strings match, whatever their names, links
            // or categories.
            return newspaper.getUniversal().equals(this.universal);
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Equal papers share their universal, so it alone gives the hash.
        return universal == null ? 0 : universal.hashCode();
    }
}
