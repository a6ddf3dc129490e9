package com.app.superFastVpnLite.core.network.models;

/**
 * One country in the server list: its name, flag, premium flag and how many servers it holds.
 * The list screens use it as a HashMap key, by identity.
 */
public class GroupModel {

    public String Name;
    public String Flag;
    public boolean Premium;
    public int Count;
    private String description;

    public String GetName() {
        return Name;
    }

    public void SetName(String name) {
        Name = name;
    }

    public void SetFlag(String flag) {
        Flag = flag;
    }

    public void SetPremium(boolean premium) {
        Premium = premium;
    }

    public void SetCount(int count) {
        Count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
