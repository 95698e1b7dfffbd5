/*
 * Plain holder for the contact details one screen shows. Only address, phone_no and email have
 * getters. The id and created_at can be set but not read back through this class. No field is
 * checked, so unset strings stay null.
 */
package sjd.tech.sjd.model;

/**
 * The "body" entry of reachedPost: the contact details.
 */
public class model_ReachAtUS {
    private int id;
    private String address;
    private String phone_no;
    private String email;
    private String created_at;

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
