// Stands in for cn.addapp.pickers.entity.County (android-pickers): a county (district).
package cn.addapp.pickers.entity;

public class County extends Area {

    public County(String areaId, String areaName) {
        super(areaId, areaName);
    }
}
