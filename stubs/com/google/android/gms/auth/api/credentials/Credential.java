// Stand-in for play-services-auth's Credential (not served): a picked identifier (email), name, photo.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps only id, name and photo; the library's Credential also carries password, account type,
 * given and family names and ID tokens.
 */
public class Credential implements Parcelable {
    private final String id, name;
    private final Uri profilePictureUri;

    public Credential(@NonNull String id, @Nullable String name, @Nullable Uri profilePictureUri) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
    }

    @NonNull public String getId() { return id; }
    @Nullable public String getName() { return name; }
    @Nullable public Uri getProfilePictureUri() { return profilePictureUri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(profilePictureUri, flags);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Credential[] newArray(int size) { return new Credential[size]; }
    };
}
