/*
 * Holds one user data record in the shape of the JSON sample below: a record id, the owning user
 * id, a data_type string naming the kind of data, and user_data holding its content. The
 * constructor sets every field, and only getters follow.
 */
package com.bratevio.stablediffusion.entity;

//{
//        "id": "数据id",
//        "user_id": "用户id",
//        "data_type": "数据类型",
//        "user_data": "数据内容"
//        }

public class XmbAiArtUserEntity {

    private int id;
    private int user_id;
    private String data_type;
    private String user_data;

    public XmbAiArtUserEntity(int id, int user_id, String data_type, String user_data) {
        this.id = id;
        this.user_id = user_id;
        this.data_type = data_type;
        this.user_data = user_data;
    }

    public String getData_type() {
        return data_type;
    }

    public int getId() {
        return id;
    }

    public String getUser_data() {
        return user_data;
    }

    public int getUser_id() {
        return user_id;
    }
}
