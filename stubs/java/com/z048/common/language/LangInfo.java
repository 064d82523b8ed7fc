// Stand-in for com.z048.common.language.LangInfo (outside code that cannot be had): one language
// choice as a list row shows it.
package com.z048.common.language;

public class LangInfo {
    private final CharSequence title;

    public LangInfo(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
