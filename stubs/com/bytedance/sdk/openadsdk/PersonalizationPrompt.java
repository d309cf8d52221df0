// Stand-in for the ad SDK's personalization prompt in the dislike list.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {

    private final String name;

    public PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
