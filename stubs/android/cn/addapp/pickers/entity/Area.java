// Stands in for cn.addapp.pickers.entity.Area (android-pickers): a region's id and name.
package cn.addapp.pickers.entity;

public class Area {
    private final String areaId;
    private final String areaName;

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
