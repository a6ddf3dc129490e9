package com.app.superFastVpnLite.core.network.models;

import app.ui.ServerStrength;

/**
 * One server of a country as the list screens show it; config holds the OpenVPN certificate text.
 */
public class ServerModel {

    public String ID;
    public String FileID;
    public String Name;
    public String IP;
    public String Group;
    public boolean Premium;
    public String Flag;
    public String config;
    public String Description;
    public ServerStrength strength;

    public void SetID(String id) {
        ID = id;
    }

    public void SetFileID(String fileId) {
        FileID = fileId;
    }

    public String GetName() {
        return Name;
    }

    public void SetName(String name) {
        Name = name;
    }

    public String GetIp() {
        return IP;
    }

    public void SetIp(String ip) {
        IP = ip;
    }

    public String GetGroup() {
        return Group;
    }

    public void SetGroup(String group) {
        Group = group;
    }

    public boolean GetPremium() {
        return Premium;
    }

    public void SetPremium(boolean premium) {
        Premium = premium;
    }

    public String GetFlag() {
        return Flag;
    }

    public void SetFlag(String flag) {
        Flag = flag;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void SetDescription(String description) {
        Description = description;
    }

    public void setStrength(ServerStrength strength) {
        this.strength = strength;
    }
}
