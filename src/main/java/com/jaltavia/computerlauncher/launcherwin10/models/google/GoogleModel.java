package com.jaltavia.computerlauncher.launcherwin10.models.google;

/**
 * A search suggestion; data is its text.
 */
public class GoogleModel
{
    private String data;

    public GoogleModel(String data)
    {
        this.data = data;
    }

    public String getData()
    {
        return data;
    }
}
