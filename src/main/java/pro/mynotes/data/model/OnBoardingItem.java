/*
 * Immutable value holding one onboarding entry: an int file value, a title and a description.
 * Equality and hashing cover all three fields, so two items with the same values act as the same
 * key in maps and sets.
 */
package pro.mynotes.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingItem {
    private final String desc;
    private final int file;
    private final String title;

    /**
     * Title and desc are rejected when null, and the fields are final, so the null branches in
     * hashCode are not reached for instances built here.
     */
    public OnBoardingItem(int file, String title, String desc) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.file = file;
        this.title = title;
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getFile() {
        return this.file;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnBoardingItem) {
                OnBoardingItem onBoardingItem = (OnBoardingItem) obj;
                // file is compared by value; title and desc use a null-tolerant equality, and all
                // three must match.
                if (this.file == onBoardingItem.file && Intrinsics.areEqual(this.title, onBoardingItem.title) && Intrinsics.areEqual(this.desc, onBoardingItem.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds ((file * 31) + titleHash) * 31 + descHash with int overflow wrapping; for example
        // file = 2 gives 62 + titleHash, which is then multiplied by 31 before descHash is added.
        int fileHash = this.file * 31;
        String title = this.title;
        int descHash = 0;
        int withTitle = fileHash + (title != null ? title.hashCode() : 0);
        int scaled = withTitle * 31;
        String desc = this.desc;
        if (desc != null) {
            descHash = desc.hashCode();
        }
        return scaled + descHash;
    }

    @Override
    public String toString() {
        return "OnBoardingItem(file=" + this.file + ", title=" + this.title + ", desc=" + this.desc + ")";
    }
}
