package independent.android.medicine.heartsounds;

public final class R {

	public static final class array {
		public static final int lst_main_items=0x7f090000;
		public static final int lst_sub_items=0x7f090001;

		public static final int as=0x7f090003;
		public static final int as0=0x7f090014;
		public static final int as1=0x7f090015;
		public static final int as2=0x7f090016;
		public static final int as3=0x7f090017;
		public static final int as4=0x7f090018;
		public static final int as5=0x7f090019;
		public static final int as6=0x7f09001a;

		public static final int asd=0x7f090004;
		public static final int asd0=0x7f09001b;
		public static final int asd1=0x7f09001c;
		public static final int asd2=0x7f09001d;
		public static final int asd3=0x7f09001e;
		public static final int asd4=0x7f09001f;
		public static final int asd5=0x7f090020;
		public static final int asd6=0x7f090021;
		public static final int asd7=0x7f090022;

		public static final int caf=0x7f090006;
		public static final int caf0=0x7f09002a;
		public static final int caf1=0x7f09002b;
		public static final int caf2=0x7f09002c;

		public static final int ebs=0x7f090007;
		public static final int ebs0=0x7f09002d;
		public static final int ebs1=0x7f09002e;
		public static final int ebs2=0x7f09002f;

		public static final int map=0x7f090002;
		public static final int myo=0x7f090005;
		public static final int myo0=0x7f090023;
		public static final int myo1=0x7f090024;
		public static final int myo2=0x7f090025;
		public static final int myo3=0x7f090026;
		public static final int myo4=0x7f090027;
		public static final int myo5=0x7f090028;
		public static final int myo6=0x7f090029;

		public static final int per=0x7f090009;
		public static final int per0=0x7f09003e;
		public static final int per1=0x7f09003f;
		public static final int per2=0x7f090040;
		public static final int per3=0x7f090041;
		public static final int per4=0x7f090042;

		public static final int ps=0x7f09000a;
		public static final int ps0=0x7f090043;
		public static final int ps1=0x7f090044;
		public static final int ps2=0x7f090045;
		public static final int ps3=0x7f090046;
		public static final int ps4=0x7f090047;
		public static final int ps5=0x7f090048;
		public static final int ps6=0x7f090049;

		public static final int pda=0x7f09000b;
		public static final int pda0=0x7f09004a;
		public static final int pda1=0x7f09004b;
		public static final int pda2=0x7f09004c;
		public static final int pda3=0x7f09004d;
		
		public static final int abnorm=0x7f090010;
		public static final int abnorm0=0x7f09005a;
		public static final int abnorm3=0x7f09005b;
		public static final int abnorm4=0x7f09005c;
		public static final int abnorm5=0x7f09005d;
		public static final int abnorm6=0x7f09005e;
		public static final int abnorm7=0x7f09005f;
		public static final int abnorm8=0x7f090060;
		public static final int abnorm9=0x7f090061;
		public static final int abnorm10=0x7f090062;

		public static final int sys=0x7f090011;
		public static final int sys0=0x7f090063;
		public static final int sys1=0x7f090064;
		public static final int sys2=0x7f090065;
		public static final int sys3=0x7f090066;
		public static final int sys4=0x7f090067;
		public static final int sys5=0x7f090068;
		public static final int sys6=0x7f090069;
		public static final int sys7=0x7f09006a;

		public static final int im=0x7f09000c;
		public static final int im0=0x7f09004e;
		public static final int im1=0x7f09004f;
		public static final int im2=0x7f090050;

		public static final int pmed=0x7f09000d;
		public static final int pmed0=0x7f090051;
		public static final int pmed1=0x7f090052;

		public static final int hemi=0x7f09000e;
		public static final int hemi0=0x7f090053;
		public static final int hemi1=0x7f090054;
		public static final int hemi2=0x7f090055;

		public static final int norm=0x7f09000f;
		public static final int norm0=0x7f090056;
		public static final int norm1=0x7f090057;
		public static final int norm2=0x7f090058;
		public static final int norm3=0x7f090059;

		public static final int vsd=0x7f090008;
		public static final int vsd0=0x7f090033;
		public static final int vsd1=0x7f090034;
		public static final int vsd2=0x7f090035;
		public static final int vsd3=0x7f090036;
		public static final int vsd4=0x7f090037;
		public static final int vsd5=0x7f090038;
		public static final int vsd6=0x7f090039;
		public static final int vsd7=0x7f09003a;
		public static final int vsd8=0x7f09003b;
		public static final int vsd9=0x7f09003c;
		public static final int vsd10=0x7f09003d;
		
		public static final int ebs3=0x7f090030;
		public static final int ebs4=0x7f090031;
		public static final int ebs5=0x7f090032;
		
		public static final int dia=0x7f090012;
		public static final int dia0=0x7f09006b;
		public static final int dia1=0x7f09006c;
		public static final int dia2=0x7f09006d;
		
		public static final int omur=0x7f090013;
		public static final int omur0=0x7f09006e;
		public static final int omur1=0x7f09006f;
	}

	public static final class anim {
		public static final int slidein_left=0x7f040002;
		public static final int slidein_right=0x7f040003;
		public static final int slideout_left=0x7f040004;
		public static final int slideout_right=0x7f040005;
		public static final int fadein=0x7f040000;
		public static final int fadeout=0x7f040001;
	}
	
	public static final class attr { }
	
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f060000;
		public static final int activity_vertical_margin=0x7f060001;
	}
	
	public static final class id {
		public static final int layoutMain=0x7f0b0000;
		public static final int vTxtTitle=0x7f0b0001;
		public static final int layoutPage=0x7f0b0002;
		public static final int vImage=0x7f0b0003;
		public static final int vTxtImage=0x7f0b0004;
		public static final int layoutSeek=0x7f0b0005;
		public static final int vSeek=0x7f0b0006;
		public static final int vTxtAudio=0x7f0b0007;
		public static final int vTxtDesc=0x7f0b0008;
		public static final int row_txt_main=0x7f0b0009;
		public static final int row_txt_sub=0x7f0b000a;
		public static final int listIndex=0x7f0b000b;
		public static final int scrollView=0x7f0b000c;
		public static final int menu_help=0x7f0b000d;
		public static final int menu_about=0x7f0b000e;
	}
	
	public static final class drawable {
		public static final int ic_launcher=0x7f020017;
		public static final int p_as_1=0x7f020018;
		public static final int p_as_2=0x7f020019;
		public static final int e_as_1=0x7f020006;
		public static final int x_as_1=0x7f02001f;
		public static final int p_asd_1=0x7f02001a;
		public static final int d_asd_1=0x7f020001;
		public static final int e_asd_1=0x7f020007;
		public static final int e_asd_2=0x7f020008;
		public static final int x_asd_1=0x7f020020;
		public static final int x_asd_2=0x7f020021;
		public static final int e_caf_1=0x7f020009;
		public static final int x_caf_1=0x7f020022;
		public static final int d_ebs_1=0x7f020002;
		public static final int d_ebs_2=0x7f020003;
		public static final int e_ebs_1=0x7f02000a;
		public static final int e_ebs_2=0x7f02000b;
		public static final int x_ebs_1=0x7f020023;
		public static final int p_myo_1=0x7f02001b;
		public static final int e_myo_1=0x7f02000d;
		public static final int x_myo_1=0x7f020025;
		public static final int e_myo_2=0x7f02000e;
		public static final int e_myo_3=0x7f02000f;
		public static final int x_myo_2=0x7f020026;
		public static final int e_per_1=0x7f020011;
		public static final int e_per_2=0x7f020012;
		public static final int x_per_1=0x7f020028;
		public static final int x_per_2=0x7f020029;
		public static final int p_ps_1=0x7f02001c;
		public static final int e_ps_1=0x7f020013;
		public static final int e_ps_2=0x7f020014;
		public static final int x_ps_1=0x7f02002b;
		public static final int d_pda_1=0x7f020004;
		public static final int e_pda_1=0x7f020010;
		public static final int x_pda_1=0x7f020027;
		public static final int e_hemi_1=0x7f02000c;
		public static final int x_hemi_1=0x7f020024;
		public static final int x_pmed_1=0x7f02002a;
		public static final int p_vsd_1=0x7f02001d;
		public static final int p_vsd_2=0x7f02001e;
		public static final int d_vsd_1=0x7f020005;
		public static final int e_vsd_1=0x7f020015;
		public static final int e_vsd_2=0x7f020016;
		public static final int x_vsd_1=0x7f02002c;
		public static final int x_vsd_2=0x7f02002d;
		public static final int blank=0x7f020000;
		
	}
	
	public static final class menu {
		public static final int menu=0x7f0a0001;
		public static final int contents=0x7f0a0000;
	}
	
	public static final class layout {
		public static final int main=0x7f030002;
		public static final int custom_row=0x7f030001;
		public static final int contents=0x7f030000;
	}

	public static final class raw {
		public static final int a_abnorm_1=0x7f050000;
		public static final int a_as_1=0x7f05000b;
		public static final int a_as_2=0x7f05000c;
		public static final int a_as_3=0x7f05000d;
		
		public static final int a_abnorm_2=0x7f050003;
		public static final int a_abnorm_3=0x7f050004;
		public static final int a_abnorm_4=0x7f050005;
		public static final int a_abnorm_5=0x7f050006;
		public static final int a_abnorm_6=0x7f050007;
		public static final int a_abnorm_7=0x7f050008;
		public static final int a_abnorm_8=0x7f050009;
		public static final int a_abnorm_9=0x7f05000a;
		public static final int a_abnorm_10=0x7f050001;
		public static final int a_abnorm_11=0x7f050002;
		
		public static final int a_sys_1=0x7f050024;
		public static final int a_sys_2=0x7f050025;
		public static final int a_sys_3=0x7f050026;
		public static final int a_sys_4=0x7f050027;
		public static final int a_sys_5=0x7f050028;
		public static final int a_sys_6=0x7f050029;
		public static final int a_sys_7=0x7f05002a;
		public static final int a_sys_8=0x7f05002b;
		
		public static final int a_im_1=0x7f050016;
		public static final int a_im_2=0x7f050017;
		public static final int a_im_3=0x7f050018;
		
		public static final int a_pmed_1=0x7f050020;
		
		public static final int a_hemi_1=0x7f050015;
		
		public static final int a_norm_1=0x7f05001a;
		
		public static final int a_norm_2=0x7f05001b;
		public static final int a_asd_1=0x7f05000e;
		public static final int a_asd_2=0x7f05000f;
		
		public static final int a_caf_1=0x7f050010;
		
		public static final int a_ebs_1=0x7f050014;
		
		public static final int a_myo_1=0x7f050019;
		
		public static final int a_per_1=0x7f05001f;

		public static final int a_ps_1=0x7f050021;
		public static final int a_ps_2=0x7f050022;
		public static final int a_ps_3=0x7f050023;
		
		public static final int a_pda_1=0x7f05001e;

		public static final int a_vsd_1=0x7f05002c;
		public static final int a_vsd_2=0x7f05002d;
		public static final int a_vsd_3=0x7f05002e;
		public static final int a_vsd_4=0x7f05002f;
		
		public static final int a_dia_1=0x7f050011;
		public static final int a_dia_2=0x7f050012;
		public static final int a_dia_3=0x7f050013;
		
		public static final int a_omur_1=0x7f05001c;
		public static final int a_omur_2=0x7f05001d;
	}
	
	public static final class string {
		public static final int app_name=0x7f080000;
	}
	
	public static final class style {
		public static final int text=0x7f070000;
		public static final int line_sep=0x7f070001;
		public static final int seekbar=0x7f070002;
		public static final int progress=0x7f070003;
		public static final int AppBaseTheme=0x7f070004;
		public static final int AppTheme=0x7f070005;
	}
}
