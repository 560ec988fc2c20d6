/*
 * Contact holding only a name, set once in the constructor.
 */
package com.jaltavia.computerlauncher.launcherwin10.models.contact;

public class ContactModel
{
    private String name;

    public ContactModel(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
